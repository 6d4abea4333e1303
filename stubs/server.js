// Stand-in for the party's data server, which can't be had here. It serves the six paths the app
// requests from the JSON file named on its command line, read again for every request, so a
// changed file (a new timestamp, say) is seen at once. Node's built-in http module only.
//
//   node stubs/server.js DATA.json [PORT]     (PORT 0: a free port; none: 8080)
//
// It prints "listening PORT" once it accepts requests. The file's shape is in README.md.
'use strict';
const http = require('http');
const fs = require('fs');

const PAGE_SIZE = 5;
const [dataFile, port = '8080'] = process.argv.slice(2);
if (!dataFile) {
  console.error('usage: node server.js DATA.json [PORT]');
  process.exit(2);
}

function page(items, from) {
  const start = Math.max(0, parseInt(from, 10) || 0);
  return items.slice(start, start + PAGE_SIZE);
}

const routes = {
  '/TimeStamp/getTimeStamp': (data) => [data.timestamps],
  '/Candidate/CandidatesByParty1': (data, q) => data.states.filter(
    (s) => s.partyName.toLowerCase() === (q.get('partyname') || '').toLowerCase()),
  '/Candidate/CandidatesByParty': (data, q) => data.candidates.filter(
    (c) => c.partyId === q.get('partyId')),
  '/event/GetPartyEvents': (data, q) => page(data.events.filter(
    (e) => e.partyId === q.get('partyId')), q.get('offset')),
  '/Party/GetPartyMediaUrls': (data, q) => page(data.videos.filter(
    (v) => v.partyId === q.get('partyId')), q.get('limit')),
  '/Party/GetPartyDetails': (data, q) => data.parties.find(
    (p) => p.partyId === q.get('partyId')),
};

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const route = routes[url.pathname];
  let status = 404;
  let body = { error: 'not found' };
  if (route) {
    try {
      const answer = route(JSON.parse(fs.readFileSync(dataFile, 'utf8')), url.searchParams);
      if (answer !== undefined) {
        status = 200;
        body = answer;
      }
    } catch (e) {
      status = 500;
      body = { error: String(e.message) };
    }
  }
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body));
});

server.listen(parseInt(port, 10), '127.0.0.1', () => {
  console.log('listening ' + server.address().port);
});
